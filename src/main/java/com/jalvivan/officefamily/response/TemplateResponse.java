/*
 * Describes one downloadable template: id, file address, name, size in bytes and a preview image
 * address kept in content.
 */
package com.jalvivan.officefamily.response;

import com.jalvivan.officefamily.base.BaseResponse;

/**
 * 模板详情：url 文件地址，size 文件字节数，content 预览图地址
 */
public class TemplateResponse extends BaseResponse {

    private TemplateResponseInfo result;

    public TemplateResponseInfo getResult() {
        return result;
    }

    public void setResult(TemplateResponseInfo result) {
        this.result = result;
    }

    public static class TemplateResponseInfo {

        private String id;

        /**
         * Address of the file itself, not of a preview.
         */
        private String url;

        private String name;

        /**
         * Bytes as text, so parse before any arithmetic; e.g. "2048" gives Long.parseLong 2048,
         * and 2048 / 1024 = 2 KB. A null or non-numeric value makes the parse throw.
         */
        private String size;

        /**
         * Holds the preview image address, not the template text.
         */
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
