/*
 * A concrete ServiceModule.ServiceFactory that returns a new default implementation of each of its
 * four service kinds on every call. It keeps no state between calls.
 */
package com.welsavex.base;

public final class ServiceFactories extends ServiceModule.ServiceFactory {

    @Override
    public final MediationService createMediationService() {
        return new DefaultMediationService();
    }

    @Override
    public final RenderService createRenderService() {
        return new DefaultRenderService();
    }

    @Override
    public final EventService createEventService() {
        return new EventService();
    }

    @Override
    public final ClickService createClickService() {
        return new DefaultClickService();
    }
}
