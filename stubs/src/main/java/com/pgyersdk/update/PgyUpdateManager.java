// Stand-in for the Pgyer update service: it can't be reached here, so it never finds an update.
package com.pgyersdk.update;

public class PgyUpdateManager {
    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistoryApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        /** Starts the update check, which finds no update. */
        public void register() {
        }
    }
}
