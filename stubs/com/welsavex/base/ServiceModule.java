// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ServiceModule {
    public static class ServiceFactory {
        public ClickService createClickService() {
            return null;
        }

        public EventService createEventService() {
            return null;
        }

        public MediationService createMediationService() {
            return null;
        }

        public RenderService createRenderService() {
            return null;
        }
    }
}
