/*
 * Subclasses SingleCheckHelper without adding or overriding any members, so it behaves exactly
 * like its parent.
 */
package com.health.yanhe.base;

import com.luwei.checkhelper.SingleCheckHelper;

public class DefaultChecker extends SingleCheckHelper {
}
