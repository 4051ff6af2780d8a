/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * A 3D model read from the app's assets (or a file); loading fails when the source cannot be read.
 */
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable {

    private ModelRenderable() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.context = context;
            this.source = source;
            return this;
        }

        /**
         * Completes before returning and only checks that the source opens; Sceneform loads and
         * parses the model asynchronously.
         */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            try (InputStream in = open()) {
                future.complete(new ModelRenderable());
            } catch (IOException | RuntimeException e) {
                future.completeExceptionally(e);
            }
            return future;
        }

        private InputStream open() throws IOException {
            if (source.getScheme() == null) {
                return context.getAssets().open(source.getPath());
            } else if ("file".equals(source.getScheme())) {
                return new FileInputStream(source.getPath());
            }
            return context.getContentResolver().openInputStream(source);
        }
    }
}
