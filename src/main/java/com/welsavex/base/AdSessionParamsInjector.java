package com.welsavex.base;

import dagger.MembersInjector;

/**
 * Declares no fields or methods of its own.
 */
final class AdSessionParamsInjector implements MembersInjector<AdSessionParams> {
}
