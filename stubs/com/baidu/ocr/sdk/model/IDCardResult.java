// Stand-in for Baidu OCR (ocr-sdk.aar from Baidu AI, not served here): the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String idNumber;
    private String name;

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }
}
