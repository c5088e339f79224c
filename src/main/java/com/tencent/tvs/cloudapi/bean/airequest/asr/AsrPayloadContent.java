/*
 * Empty class in the asr package, declaring no fields or methods.
 */
package com.tencent.tvs.cloudapi.bean.airequest.asr;

public class AsrPayloadContent {
}
