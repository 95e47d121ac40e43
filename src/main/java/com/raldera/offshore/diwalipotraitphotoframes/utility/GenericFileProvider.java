/*
 * Inherits all of the support library FileProvider's behaviour unchanged, under its own class
 * name.
 */
package com.raldera.offshore.diwalipotraitphotoframes.utility;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
