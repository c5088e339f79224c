/*
 * Empty class in the airequest package, declaring no fields or methods.
 */
package com.tencent.tvs.cloudapi.bean.airequest;

public class AIRequestFactory {
}
