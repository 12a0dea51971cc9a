// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

/**
 * Setters here ignore their arguments and build() returns an empty Event, so nothing set on a
 * builder is kept.
 */
public class EventProto {
    public static class Event extends EventLog.Entry {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setSource(Source.Builder a0) {
                return this;
            }

            public Event build() {
                return new Event();
            }
        }

        public static class Source {
            public static Builder newBuilder() {
                return new Builder();
            }

            public static class Builder {
                public Builder setStorage(Storage a0) {
                    return this;
                }

                public Builder setType(Type a0) {
                    return this;
                }
            }
        }

        public enum Storage {
            IN_MEMORY
        }

        public static class Type {
            public static Type defaultInstance() {
                return new Type();
            }
        }
    }
}
