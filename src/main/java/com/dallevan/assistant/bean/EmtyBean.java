/*
 * Mutable data holder that mirrors a nested response layout: a top-level record with a return
 * code, an error message, session and token strings and two nested sections, plus a separate
 * nested Data tree with base, control and global sections. Every field is public and also has a
 * plain getter and setter, so reading or writing either way gives the same value. No method checks
 * or converts anything, and unset object references stay null.
 */
package com.dallevan.assistant.bean;

// bean对象命名应该为  XXXXXBean
public class EmtyBean {

    /**
     * Refers to the outer BaseInfoBean, which holds only the sessionComplete flag, not the skill
     * fields of Data.BaseInfoBean.
     */
    public BaseInfoBean baseInfo;
    public String errMsg;
    public JsonUIBean jsonUI;
    /**
     * A primitive, so it reads 0 until set; a missing code and an explicit code of 0 look the
     * same.
     */
    public int retCode;
    /**
     * Stored alongside token as plain strings; neither is checked against or combined with the
     * other here.
     */
    public String session;
    public String token;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public JsonUIBean getJsonUI() {
        return jsonUI;
    }

    public void setJsonUI(JsonUIBean jsonUI) {
        this.jsonUI = jsonUI;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Top-level base section; inside EmtyBean this simple name means this class, while inside Data
     * the same name means Data.BaseInfoBean.
     */
    public static class BaseInfoBean {

        /**
         * Primitive boolean, false until set, so an unset flag reads the same as an explicit
         * false.
         */
        public boolean sessionComplete;

        public boolean isSessionComplete() {
            return sessionComplete;
        }

        public void setSessionComplete(boolean sessionComplete) {
            this.sessionComplete = sessionComplete;
        }
    }

    /**
     * Four independent string slots; data keeps its payload as text rather than as a Data object,
     * so nothing inside it is decoded by this class.
     */
    public static class JsonUIBean {

        public String compress;
        public String data;
        public String query;
        public String tipsText;

        public String getCompress() {
            return compress;
        }

        public void setCompress(String compress) {
            this.compress = compress;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public String getTipsText() {
            return tipsText;
        }

        public void setTipsText(String tipsText) {
            this.tipsText = tipsText;
        }
    }

    /**
     * No field of EmtyBean has this type, so a Data tree is filled and read on its own, not
     * through an EmtyBean instance.
     */
    public static class Data {

        /**
         * Inside Data the simple name BaseInfoBean resolves to the nested Data.BaseInfoBean, with
         * skillIcon and skillName, which shadows the outer class of the same name.
         */
        public BaseInfoBean baseInfo;
        public ControlInfoBean controlInfo;
        public GlobalInfoBean globalInfo;

        public BaseInfoBean getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(BaseInfoBean baseInfo) {
            this.baseInfo = baseInfo;
        }

        public ControlInfoBean getControlInfo() {
            return controlInfo;
        }

        public void setControlInfo(ControlInfoBean controlInfo) {
            this.controlInfo = controlInfo;
        }

        public GlobalInfoBean getGlobalInfo() {
            return globalInfo;
        }

        public void setGlobalInfo(GlobalInfoBean globalInfo) {
            this.globalInfo = globalInfo;
        }

        /**
         * Wraps a single SelfDataBean; selfData is null until set, so callers must check it before
         * reading its data or type.
         */
        public static class GlobalInfoBean {

            public SelfDataBean selfData;

            public SelfDataBean getSelfData() {
                return selfData;
            }

            public void setSelfData(SelfDataBean selfData) {
                this.selfData = selfData;
            }

            /**
             * Both members are plain strings; type is not matched against data or limited to any
             * set of values here.
             */
            public static class SelfDataBean {

                public String data;
                public String type;

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }


        }

        /**
         * Mostly string fields, with vendorFlag as the only primitive.
         */
        public static class ControlInfoBean {

            public String audioConsole;
            public String textSpeak;
            public String titleSpeak;
            public String type;
            /**
             * Reads 0 until set, the same as an explicit 0.
             */
            public int vendorFlag;
            public String version;

            public String getAudioConsole() {
                return audioConsole;
            }

            public void setAudioConsole(String audioConsole) {
                this.audioConsole = audioConsole;
            }

            public String getTextSpeak() {
                return textSpeak;
            }

            public void setTextSpeak(String textSpeak) {
                this.textSpeak = textSpeak;
            }

            public String getTitleSpeak() {
                return titleSpeak;
            }

            public void setTitleSpeak(String titleSpeak) {
                this.titleSpeak = titleSpeak;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getVendorFlag() {
                return vendorFlag;
            }

            public void setVendorFlag(int vendorFlag) {
                this.vendorFlag = vendorFlag;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * Shares its name with the outer BaseInfoBean but is an unrelated type; the two are not
         * interchangeable.
         */
        public static class BaseInfoBean {

            public String skillIcon;
            public String skillName;

            public String getSkillIcon() {
                return skillIcon;
            }

            public void setSkillIcon(String skillIcon) {
                this.skillIcon = skillIcon;
            }

            public String getSkillName() {
                return skillName;
            }

            public void setSkillName(String skillName) {
                this.skillName = skillName;
            }
        }
    }
}
