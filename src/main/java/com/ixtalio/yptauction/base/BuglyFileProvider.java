/*
 * Adds no behavior; all file-sharing logic comes from AndroidX FileProvider.
 */
package com.ixtalio.yptauction.base;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
