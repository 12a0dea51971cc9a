package com.welsavex.base;

/**
 * Declares no fields or methods of its own.
 */
final class AdSessionParamsInjector implements MembersInjector<AdSessionParams> {
}
