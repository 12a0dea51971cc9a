// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class LiteProtos {
    public static class Config {}

    public static class Entry {
        public enum ErrorCode {
            ;

            /**
             * No constants are declared, so forNumber gives null for any number;
             * protobuf-generated enums give null only for numbers they don't define.
             */
            public static LiteProtos.Entry.ErrorCode forNumber(int a0) {
                return null;
            }
        }
    }

    public static class Extension {
        public enum MediaType {
            ;

            public static Object forNumber(int a0) {
                return null;
            }
        }

        public enum Placement {
            ;

            public static Object forNumber(int a0) {
                return null;
            }
        }
    }

    public static class Extra {}

    public static class Flags {}

    public static class Info {}

    public static class Metric {
        public enum TargetingType {
            ;

            public static Object forNumber(int a0) {
                return null;
            }
        }
    }

    public static class Params {}

    public static class Payload {}

    public static class Request {}

    public static class RequestInfo {}

    public static class ResponseInfo {}

    public static class Result {
        public enum EventType {
            ;

            public static LiteProtos.Result.EventType forNumber(int a0) {
                return null;
            }
        }
    }

    public static class SdkInfo {}

    public static class Signal {}

    public static class State {}

    public static class Stats {}

    public static class StatusInfo {}

    public static class Video {
        public enum VideoState {
            ;

            public static Object forNumber(int a0) {
                return null;
            }
        }
    }
}
