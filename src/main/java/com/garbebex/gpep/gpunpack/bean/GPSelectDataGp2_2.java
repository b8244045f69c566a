/*
 * Wraps the FCITemplate parsed from a SELECT response with Response's counter and status word.
 */
package com.garbebex.gpep.gpunpack.bean;

/**
 * Select命令返回数据
 */
public class GPSelectDataGp2_2 extends Response{
    private FCITemplate fciTemplate;

    public FCITemplate getFciTemplate() {
        return fciTemplate;
    }

    public void setFciTemplate(FCITemplate fciTemplate) {
        this.fciTemplate = fciTemplate;
    }
}
