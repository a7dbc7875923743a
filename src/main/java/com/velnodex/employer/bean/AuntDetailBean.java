/*
 * Holds the detail of one entry under the status, result and msg envelope. DataBean carries the
 * profile as Strings, including goodrepsum, medrevsum and negcomsum, plus an int isbook. It also
 * holds seven lists of small nested types: tags, impressions with sums, two kinds of qualification
 * pictures, services, banner pictures and work periods. PicdataBean is the one member with
 * behaviour: it extends the XBanner SimpleBannerInfo, so the picdata list can be handed to a
 * banner and each picture loads from pic_url. The rest are plain holders, null or zero until set.
 */
package com.velnodex.employer.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.io.Serializable;
import java.util.List;

public class AuntDetailBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This is a distinct type nested here despite the shared name. AuthtagBean and ServesBean
     * below are likewise separate from the same-named classes in AuntBean, so values do not cross
     * between them without copying.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        /**
         * pic and pic_url are independent fields; nothing here derives one from the other.
         */
        private String pic;
        private String pic_url;
        private String sex;
        private String age;
        private String provname;
        private String catename;
        private String level;
        private String price;
        private String units;
        private String feedback;
        /**
         * These three are Strings. A caller adding them, for example "8", "1" and "1" into 10,
         * must parse each first, and Integer.parseInt throws on null or non-numeric text.
         */
        private String goodrepsum;
        private String medrevsum;
        private String negcomsum;
        private String healbit;
        private String serness;
        private String sertude;
        private String holidaymsg;
        /**
         * This is a plain String like the others: no URL form is checked, and it is null until
         * set.
         */
        private String video_url;
        private String nation;
        private String attribute;
        private String constellation;
        private String workexper;
        /**
         * selfintro is public while every other field is private, so code can read or write it
         * directly as well as through getSelfintro and setSelfintro. Both paths reach the same
         * field.
         */
        public String selfintro;
        /**
         * An int among Strings, so it reads 0 when never set.
         */
        private int isbook;
        private List<AuthtagBean> authtag;
        /**
         * Each impression is a name with a sum, and the sum is again a String.
         */
        private List<UserimpreBean> userimpre;
        private List<NationquaBean> nationqua;
        private List<OrgquaBean> orgqua;
        private List<ServesBean> serves;
        /**
         * This list feeds a banner: each PicdataBean reports its pic_url as the banner URL.
         */
        private List<PicdataBean> picdata;
        /**
         * The field is spelled workBean, in camel case like its type, unlike the lowercase names
         * of the other lists. Code that sets or reads fields by name must use this spelling.
         */
        private List<WorkBean> workBean;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getProvname() {
            return provname;
        }

        public void setProvname(String provname) {
            this.provname = provname;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getGoodrepsum() {
            return goodrepsum;
        }

        public void setGoodrepsum(String goodrepsum) {
            this.goodrepsum = goodrepsum;
        }

        public String getMedrevsum() {
            return medrevsum;
        }

        public void setMedrevsum(String medrevsum) {
            this.medrevsum = medrevsum;
        }

        public String getNegcomsum() {
            return negcomsum;
        }

        public void setNegcomsum(String negcomsum) {
            this.negcomsum = negcomsum;
        }

        public String getHealbit() {
            return healbit;
        }

        public void setHealbit(String healbit) {
            this.healbit = healbit;
        }

        public String getSerness() {
            return serness;
        }

        public void setSerness(String serness) {
            this.serness = serness;
        }

        public String getSertude() {
            return sertude;
        }

        public void setSertude(String sertude) {
            this.sertude = sertude;
        }

        public String getHolidaymsg() {
            return holidaymsg;
        }

        public void setHolidaymsg(String holidaymsg) {
            this.holidaymsg = holidaymsg;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getWorkexper() {
            return workexper;
        }

        public void setWorkexper(String workexper) {
            this.workexper = workexper;
        }

        public String getSelfintro() {
            return selfintro;
        }

        public void setSelfintro(String selfintro) {
            this.selfintro = selfintro;
        }

        public int getIsbook() {
            return isbook;
        }

        public void setIsbook(int isbook) {
            this.isbook = isbook;
        }

        public List<AuthtagBean> getAuthtag() {
            return authtag;
        }

        public void setAuthtag(List<AuthtagBean> authtag) {
            this.authtag = authtag;
        }

        public List<UserimpreBean> getUserimpre() {
            return userimpre;
        }

        public void setUserimpre(List<UserimpreBean> userimpre) {
            this.userimpre = userimpre;
        }

        public List<NationquaBean> getNationqua() {
            return nationqua;
        }

        public void setNationqua(List<NationquaBean> nationqua) {
            this.nationqua = nationqua;
        }

        public List<OrgquaBean> getOrgqua() {
            return orgqua;
        }

        public void setOrgqua(List<OrgquaBean> orgqua) {
            this.orgqua = orgqua;
        }

        public List<ServesBean> getServes() {
            return serves;
        }

        public void setServes(List<ServesBean> serves) {
            this.serves = serves;
        }

        public List<PicdataBean> getPicdata() {
            return picdata;
        }

        public void setPicdata(List<PicdataBean> picdata) {
            this.picdata = picdata;
        }

        public List<WorkBean> getWorkBean() {
            return workBean;
        }

        public void setWorkBean(List<WorkBean> workBean) {
            this.workBean = workBean;
        }

        /**
         * A tag name with its picture, both Strings that may be null.
         */
        public static class AuthtagBean implements Serializable {

            private String name;
            private String pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class UserimpreBean implements Serializable {

            private String name;
            private String sum;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }
        }

        /**
         * NationquaBean and OrgquaBean each have a single pic field but are separate types, so a
         * list of one cannot be passed to the other's setter.
         */
        public static class NationquaBean implements Serializable {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        public static class OrgquaBean implements Serializable {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * A service name only; it has the same shape as AuntBean's nested ServesBean but is a
         * different class.
         */
        public static class ServesBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Extends SimpleBannerInfo so instances can go straight into an XBanner; the subclass adds
         * only pic_url.
         */
        public static class PicdataBean extends SimpleBannerInfo implements Serializable {

            private String pic_url;

            /**
             * XBanner reads each item's image through this override. It returns pic_url as an
             * Object, so an unset pic_url gives null and that slot has no picture to load.
             */
            @Override
            public Object getXBannerUrl() {
                return pic_url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * One work period: start, end and content, all Strings. Nothing checks a date format or
         * that startdate comes before enddate.
         */
        public static class WorkBean implements Serializable {

            private String startdate;
            private String enddate;
            private String content;

            public String getStartdate() {
                return startdate;
            }

            public void setStartdate(String startdate) {
                this.startdate = startdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
