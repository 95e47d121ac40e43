// Replacement for the connectionbuddy library, which no registry here serves: asks the system
// whether a network is connected.
package com.zplesac.connectionbuddy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zplesac.connectionbuddy.interfaces.NetworkRequestCheckListener;

public class ConnectionBuddy {
    private static final ConnectionBuddy instance = new ConnectionBuddy();
    private Context context;

    public static ConnectionBuddy getInstance() {
        return instance;
    }

    /** The application calls this once on start. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void hasNetworkConnection(NetworkRequestCheckListener listener) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onResponseObtained();
        } else {
            listener.onNoResponse();
        }
    }
}
