/*
 * IOException for missing connectivity whose getMessage always returns one fixed text.
 */
package com.ts.coresdk.network;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class NoInternetConnectionException extends IOException {
    @Nullable
    @Override
    public String getMessage() {
        return "No Internet Connection";
    }
}
