// Stand-in for Baidu OCR (ocr-sdk.aar from Baidu AI, not served here): the token of the OCR service.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
