package com.raldera.offshore.diwalipotraitphotoframes.recommendedappclasses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.offshore.diwalipotraitphotoframes.R;

import java.util.ArrayList;

/**
 * The recommended-apps row: each item shows the app's icon and name, and a tap opens its link.
 */
public class RecommendedApp_Adapter extends RecyclerView.Adapter<RecommendedApp_Adapter.ViewHolder> {
    Activity activity;
    ArrayList<RecommendedApp_Arraylist> recommendedApp_arraylist;

    public RecommendedApp_Adapter(Activity activity, ArrayList<RecommendedApp_Arraylist> recommendedApp_arraylist) {
        this.activity = activity;
        this.recommendedApp_arraylist = recommendedApp_arraylist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.recommendedapp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecommendedApp_Arraylist app = recommendedApp_arraylist.get(position);
        holder.tv_recommended_name.setText(app.getName());
        holder.iv_recommended_icon.setImageResource(activity.getResources()
                .getIdentifier(app.getIcon(), "drawable", activity.getPackageName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendedApp_arraylist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_recommended_icon;
        TextView tv_recommended_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_recommended_icon = itemView.findViewById(R.id.iv_recommended_icon);
            tv_recommended_name = itemView.findViewById(R.id.tv_recommended_name);
        }
    }
}
