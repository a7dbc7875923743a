/*
 * Models a service-attribute response read with Gson, as the SerializedName annotations show: an
 * envelope with two int codes and a message wraps one DataBeanXXXXX. That object carries a module
 * id, a title and description, two price-range blocks, and a DataBeanXXXX that splits option
 * groups into five lists keyed by the JSON names "1" to "5". Each group holds its own list of
 * options with a name, a price, a unit price and a boolean ck settable through setCk. Gson fills
 * private fields by reflection, so fields with getters but no setters are still populated from
 * JSON.
 */
package com.velnodex.employer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GetAttrDataBean implements Serializable {

    /**
     * Both codes are primitive ints, so a missing key reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int status;
    private int result;
    private String msg;
    /**
     * Null when the JSON lacks a data object, so getData() callers must check it before walking
     * down the tree.
     */
    private DataBeanXXXXX data;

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

    public DataBeanXXXXX getData() {
        return data;
    }

    public void setData(DataBeanXXXXX data) {
        this.data = data;
    }

    /**
     * Holds the module id, text and price blocks of one attribute set; bsertitle, bserdesc and
     * units_price have only getters, so after parsing they change only through reflection or a
     * fresh parse.
     */
    public static class DataBeanXXXXX implements Serializable {

        /**
         * Primitive int, so a missing modid parses as 0.
         */
        private int modid;
        private String bsertitle;
        private String bserdesc;
        /**
         * The option groups; null when the JSON omits this object, in which case none of the five
         * group lists exist.
         */
        private DataBeanXXXX data;
        /**
         * PriceBean and Units_priceBean declare identical fields but are separate classes, so
         * neither can be passed where the other is expected, and a field added to one does not
         * appear in the other.
         */
        private PriceBean price;
        /**
         * Has a getter but no setter, unlike price; Gson still fills it from the units_price key.
         */
        private Units_priceBean units_price;

        public int getModid() {
            return modid;
        }

        public void setModid(int modid) {
            this.modid = modid;
        }

        public String getBsertitle() {
            return bsertitle;
        }

        public String getBserdesc() {
            return bserdesc;
        }

        public DataBeanXXXX getData() {
            return data;
        }

        public void setData(DataBeanXXXX data) {
            this.data = data;
        }

        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public Units_priceBean getUnits_price() {
            return units_price;
        }

        /**
         * Seven double bounds read only through getters; Gson sets them from JSON, and any key
         * absent from the JSON leaves its field at 0.0, so a 0.0 cannot be told apart from a
         * missing value.
         */
        public static class PriceBean implements Serializable {

            /**
             * Nothing here checks that min_price does not exceed max_price or that default_price
             * lies between them; callers get the numbers exactly as the JSON sent them.
             */
            private double min_price;
            private double max_price;
            private double default_price;
            private double estimate_min_price;
            private double estimate_max_price;
            private double section_min_price;
            private double section_max_price;

            public double getMin_price() {
                return min_price;
            }

            public double getMax_price() {
                return max_price;
            }

            public double getDefault_price() {
                return default_price;
            }

            public double getEstimate_min_price() {
                return estimate_min_price;
            }

            public double getEstimate_max_price() {
                return estimate_max_price;
            }

            public double getSection_min_price() {
                return section_min_price;
            }

            public double getSection_max_price() {
                return section_max_price;
            }
        }

        /**
         * Same shape as PriceBean, filled from the units_price key; getUnits_price returns null
         * when that key is absent.
         */
        public static class Units_priceBean implements Serializable {

            private double min_price;
            private double max_price;
            private double default_price;
            private double estimate_min_price;
            private double estimate_max_price;
            private double section_min_price;
            private double section_max_price;

            public double getMin_price() {
                return min_price;
            }

            public double getMax_price() {
                return max_price;
            }

            public double getDefault_price() {
                return default_price;
            }

            public double getEstimate_min_price() {
                return estimate_min_price;
            }

            public double getEstimate_max_price() {
                return estimate_max_price;
            }

            public double getSection_min_price() {
                return section_min_price;
            }

            public double getSection_max_price() {
                return section_max_price;
            }
        }

        /**
         * Option groups by JSON key "1".."5".
         */
        public static class DataBeanXXXX implements Serializable {

            /**
             * Java field names cannot be digits, so each list is bound to its numeric JSON key by
             * SerializedName; renaming the field keeps the binding, but changing the annotation
             * value breaks it.
             */
            @SerializedName("1")
            private List<_$1Bean> _$1;
            @SerializedName("2")
            private List<_$2Bean> _$2;
            @SerializedName("3")
            private List<_$3Bean> _$3;
            @SerializedName("4")
            private List<_$4Bean> _$4;
            /**
             * Only groups 2 and 3 declare type and maxselect; for groups 1, 4 and 5 Gson skips
             * those keys if the JSON sends them, since it ignores keys with no matching field.
             */
            @SerializedName("5")
            private List<_$5Bean> _$5;

            public List<_$1Bean> get_$1() {
                return _$1;
            }

            public void set_$1(List<_$1Bean> _$1) {
                this._$1 = _$1;
            }

            public List<_$2Bean> get_$2() {
                return _$2;
            }

            public void set_$2(List<_$2Bean> _$2) {
                this._$2 = _$2;
            }

            public List<_$3Bean> get_$3() {
                return _$3;
            }

            public void set_$3(List<_$3Bean> _$3) {
                this._$3 = _$3;
            }

            public List<_$4Bean> get_$4() {
                return _$4;
            }

            public void set_$4(List<_$4Bean> _$4) {
                this._$4 = _$4;
            }

            public List<_$5Bean> get_$5() {
                return _$5;
            }

            public void set_$5(List<_$5Bean> _$5) {
                this._$5 = _$5;
            }

            /**
             * Group type for key "1"; its text field is named description, while groups 2 and 3
             * use desc, so the JSON must use the matching key for each group or the text stays
             * null.
             */
            public static class _$1Bean implements Serializable {

                private int id;
                private String name;
                private String description;
                /**
                 * is_plus and isreque have getters only, so their parsed values are read-only
                 * through this class.
                 */
                private String is_plus;
                private int isreque;
                /**
                 * Starts false after parsing unless the JSON sets it, and changes only through
                 * setCk; it lives on the group, separate from each option's own ck.
                 */
                private boolean ck;
                /**
                 * Each entry is this group's own nested DataBean, not the envelope's or another
                 * group's; the same simple name is reused at several levels, so imports and
                 * qualified names decide which one code gets.
                 */
                private List<DataBean> data;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getIs_plus() {
                    return is_plus;
                }

                public int getIsreque() {
                    return isreque;
                }

                public boolean isCk() {
                    return ck;
                }

                public void setCk(boolean ck) {
                    this.ck = ck;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * One option: a String id, unlike the group's int id, a settable price, a
                 * units_price that can only be read, and a settable ck.
                 */
                public static class DataBean implements Serializable {

                    private String id;
                    private String name;
                    private double price;
                    /**
                     * Has no setter, so setPrice changes only price and units_price keeps the
                     * parsed value.
                     */
                    private double units_price;
                    private boolean ck;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getUnits_price() {
                        return units_price;
                    }

                    public boolean isCk() {
                        return ck;
                    }

                    public void setCk(boolean ck) {
                        this.ck = ck;
                    }
                }
            }

            /**
             * Group type for key "2"; adds type and maxselect to what groups 1, 4 and 5 carry.
             */
            public static class _$2Bean implements Serializable {

                private int id;
                private String name;
                private String desc;
                private String is_plus;
                private int isreque;
                /**
                 * A plain int with no meaning fixed here; it changes only by setType or by
                 * parsing.
                 */
                private int type;
                private int maxselect;
                /**
                 * May be null if the JSON omits it, and nothing here caps how many of its entries
                 * have ck set, even when maxselect is positive.
                 */
                private List<DataBean> data;

                // Title plus the most options one may pick, when limited.
                public String getName(int maxselect) {
                    // The parameter shadows the maxselect field, so the heading reflects whatever
                    // the caller passes: getName(3) returns name with a suffix holding 3, while
                    // getName(0) or any negative value returns name unchanged; passing
                    // getMaxselect() shows the parsed limit, and a null name becomes the text null
                    // in the suffixed case.
                    return maxselect > 0 ? name + "（最多选" + maxselect + "项）" : name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIs_plus() {
                    return is_plus;
                }

                public int getIsreque() {
                    return isreque;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getMaxselect() {
                    return maxselect;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Same fields as the group-1 option type but a distinct class, so options cannot
                 * be moved between groups without copying.
                 */
                public static class DataBean implements Serializable {

                    private String id;
                    private String name;
                    private double price;
                    private double units_price;
                    private boolean ck;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getUnits_price() {
                        return units_price;
                    }

                    public boolean isCk() {
                        return ck;
                    }

                    public void setCk(boolean ck) {
                        this.ck = ck;
                    }
                }
            }

            /**
             * Group type for key "3", matching group 2 field for field except that its options use
             * the class DataBeanX rather than DataBean.
             */
            public static class _$3Bean implements Serializable {

                private int id;
                private String name;
                private String desc;
                private String is_plus;
                private int isreque;
                private int type;
                private int maxselect;
                private List<DataBeanX> data;

                // Title plus the most options one may pick, when limited.
                public String getName(int maxselect) {
                    // Same rule as in group 2: with 2 passed, the heading is name plus a suffix
                    // holding 2, and with 0 it is name alone; the maxselect field is not
                    // consulted.
                    return maxselect > 0 ? name + "（最多选" + maxselect + "项）" : name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIs_plus() {
                    return is_plus;
                }

                public int getIsreque() {
                    return isreque;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getMaxselect() {
                    return maxselect;
                }

                public List<DataBeanX> getData() {
                    return data;
                }

                public void setData(List<DataBeanX> data) {
                    this.data = data;
                }

                /**
                 * Option type for group 3, with the same fields as the other option classes;
                 * units_price is readable but not settable.
                 */
                public static class DataBeanX implements Serializable {

                    private String id;
                    private String name;
                    private double price;
                    private double units_price;
                    private boolean ck;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getUnits_price() {
                        return units_price;
                    }

                    public boolean isCk() {
                        return ck;
                    }

                    public void setCk(boolean ck) {
                        this.ck = ck;
                    }
                }
            }

            /**
             * Group type for key "4": id, name, is_plus, isreque and options, with no description,
             * type or selection limit.
             */
            public static class _$4Bean implements Serializable {

                private int id;
                private String name;
                private String is_plus;
                private int isreque;
                /**
                 * Null when a group object in the JSON has no data key, so code walking the groups
                 * must check each level: get_$4(), each group, then getData().
                 */
                private List<DataBean> data;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIs_plus() {
                    return is_plus;
                }

                public int getIsreque() {
                    return isreque;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Option type for group 4; ck starts false and, like id, name and price, can be
                 * changed after parsing, while units_price cannot.
                 */
                public static class DataBean implements Serializable {

                    private String id;
                    private String name;
                    private double price;
                    private double units_price;
                    private boolean ck;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getUnits_price() {
                        return units_price;
                    }

                    public boolean isCk() {
                        return ck;
                    }

                    public void setCk(boolean ck) {
                        this.ck = ck;
                    }
                }
            }

            /**
             * Group type for key "5", declared with the same fields as group 4 but as its own
             * class.
             */
            public static class _$5Bean implements Serializable {

                private int id;
                private String name;
                private String is_plus;
                private int isreque;
                /**
                 * May be null; an empty JSON array gives an empty list rather than null.
                 */
                private List<DataBean> data;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIs_plus() {
                    return is_plus;
                }

                public int getIsreque() {
                    return isreque;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Option type for group 5; each instance's ck is independent of every other
                 * option's, so clearing a group's choices means calling setCk(false) on each
                 * entry.
                 */
                public static class DataBean implements Serializable {

                    private String id;
                    private String name;
                    private double price;
                    /**
                     * Read-only after parsing, as in the other option types.
                     */
                    private double units_price;
                    private boolean ck;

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

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getUnits_price() {
                        return units_price;
                    }

                    public boolean isCk() {
                        return ck;
                    }

                    public void setCk(boolean ck) {
                        this.ck = ck;
                    }
                }
            }
        }
    }
}
