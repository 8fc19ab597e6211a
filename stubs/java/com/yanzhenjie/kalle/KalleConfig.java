package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.simple.Converter;

/**
 * Stand-in for Kalle's KalleConfig: holds only the default converter the Application sets.
 */
public final class KalleConfig {
    final Converter converter;

    private KalleConfig(Builder builder) {
        converter = builder.converter;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Converter converter;

        public Builder converter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public KalleConfig build() {
            return new KalleConfig(this);
        }
    }
}
