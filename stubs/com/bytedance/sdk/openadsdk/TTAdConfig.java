// Stand-in for the Pangolin ad SDK: the settings that the SDK is started with.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig
{
    final String _appId;
    final String _appName;

    private TTAdConfig(Builder builder) {
        _appId = builder._appId;
        _appName = builder._appName;
    }

    public static class Builder
    {
        private String _appId;
        private String _appName;

        public Builder appId(String appId) {
            _appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            _appName = appName;
            return this;
        }

        // Playback and process settings: the stand-in plays no video and runs in one process.
        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
