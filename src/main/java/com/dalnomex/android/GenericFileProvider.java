/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.dalnomex.android;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
