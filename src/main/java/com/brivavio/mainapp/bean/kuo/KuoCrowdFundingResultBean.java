/*
 * Wraps a page of crowdfunding rows. Each CrowdFundingBean is read-only, with nothing in it to set
 * a field, so missing values read as null.
 */
package com.brivavio.mainapp.bean.kuo;

import java.util.List;

/**
 * 众筹项目列表（一页）
 */
public class KuoCrowdFundingResultBean {
    private List<CrowdFundingBean> list;

    public List<CrowdFundingBean> getList() {
        return list;
    }

    public static class CrowdFundingBean {
        private String crowdfunding_id;
        private String title;
        private String content;
        /**
         * target and raised stay as text. A caller comparing them must parse both first, since
         * "90" sorts after "100" as strings.
         */
        private String target;
        private String raised;

        public String getCrowdfunding_id() {
            return crowdfunding_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTarget() {
            return target;
        }

        public String getRaised() {
            return raised;
        }
    }
}
