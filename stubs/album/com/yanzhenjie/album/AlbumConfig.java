// Stand-in for Album's AlbumConfig (com.yanzhenjie.album): only the members this app calls.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {
    final AlbumLoader loader;

    private AlbumConfig(AlbumLoader loader) {
        this.loader = loader;
    }

    /**
     * The context is ignored in this stub, while Album's builder keeps it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private AlbumLoader loader;

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.loader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(loader);
        }
    }
}
