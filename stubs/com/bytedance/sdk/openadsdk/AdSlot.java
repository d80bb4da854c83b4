// Stand-in for the Pangolin ad SDK: what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public final class AdSlot
{
    final String _codeId;
    final int    _width;
    final int    _height;

    private AdSlot(Builder builder) {
        _codeId = builder._codeId;
        _width = builder._width;
        _height = builder._height;
    }

    @Override
    public String toString() {
        return "code id " + _codeId + ", images " + _width + "x" + _height;
    }

    public static class Builder
    {
        private String _codeId;
        private int    _width;
        private int    _height;

        public Builder setCodeId(String codeId) {
            _codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            _width = width;
            _height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
