/*
 * Holds a parsed recognition response: a header with sessionId, code and message, and a payload
 * whose items each carry an id, url, className, prob and a nested entity description. The
 * SerializedName annotation lets Gson fill xentity from a JSON key named entity. Each of the five
 * classes implements Parcelable, so the whole tree can be put into a Bundle or Intent. For every
 * class, the Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * because a Parcel is a plain sequential stream with no field names. Nested objects go through
 * writeParcelable/readParcelable, which write and read the class name along with the data.
 */
package com.rallarel.aidiscern.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree; it is built either by Gson or from a Parcel through CREATOR, since the only
 * constructor takes a Parcel.
 */
public class FlowerBean implements Parcelable{
    /**
     * Either part may be null: writeParcelable writes a null marker for a null value and
     * readParcelable then returns null.
     */
    public HeaderBean header;
    public PayloadBean payload;

    /**
     * Reads header before payload to match writeToParcel; swapping either side shifts every later
     * read. The class loader of the expected type is passed so the class name written by
     * writeParcelable can be resolved.
     */
    public FlowerBean(Parcel in) {
        header = in.readParcelable(HeaderBean.class.getClassLoader());
        payload = in.readParcelable(PayloadBean.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up this public static CREATOR field by name to rebuild
     * instances and arrays.
     */
    public static final Creator<FlowerBean> CREATOR = new Creator<FlowerBean>() {
        @Override
        public FlowerBean createFromParcel(Parcel in) {
            return new FlowerBean(in);
        }

        @Override
        public FlowerBean[] newArray(int size) {
            return new FlowerBean[size];
        }
    };

    public HeaderBean getHeader() {
        return header;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * 0 means no file descriptors are stored in the parcel; the same holds for every nested class
     * here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(header, flags);
        dest.writeParcelable(payload, flags);
    }

    /**
     * Response status; the field order here is sessionId, code, message in both directions.
     */
    public static class HeaderBean implements Parcelable{

        public String sessionId;
        /**
         * A primitive, so it reads 0 rather than null when never set.
         */
        public int code;
        public String message;

        /**
         * Must mirror writeToParcel: a string, an int, then a string.
         */
        public HeaderBean(Parcel in) {
            sessionId = in.readString();
            code = in.readInt();
            message = in.readString();
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel in) {
                return new HeaderBean(in);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sessionId);
            dest.writeInt(code);
            dest.writeString(message);
        }
    }

    /**
     * Wraps the item list; it is written without a class name per element, so only ItemsBean can
     * be read back.
     */
    public static class PayloadBean implements Parcelable{
        public List<ItemsBean> items;

        /**
         * createTypedArrayList builds each element with ItemsBean.CREATOR and returns null if a
         * null list was written.
         */
        public PayloadBean(Parcel in) {
            items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        public static final Creator<PayloadBean> CREATOR = new Creator<PayloadBean>() {
            @Override
            public PayloadBean createFromParcel(Parcel in) {
                return new PayloadBean(in);
            }

            @Override
            public PayloadBean[] newArray(int size) {
                return new PayloadBean[size];
            }
        };

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same format as createTypedArrayList in the constructor
            dest.writeTypedList(items);
        }

        /**
         * One recognised entry; each one in the payload list is parceled with this layout.
         */
        public static class ItemsBean implements Parcelable{
            public String id;
            public String url;
            public String className;
            /**
             * A double, parceled with writeDouble/readDouble at the fourth position.
             */
            public double prob;
            /**
             * The JSON key is entity while the Java field is xentity; renaming the annotation
             * value breaks Gson mapping.
             */
            @SerializedName("entity") public EntityBean xentity;

            /**
             * Order is id, url, className, prob, then the nested entity, which may be null.
             */
            public ItemsBean(Parcel in) {
                id = in.readString();
                url = in.readString();
                className = in.readString();
                prob = in.readDouble();
                xentity = in.readParcelable(EntityBean.class.getClassLoader());
            }

            public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel in) {
                    return new ItemsBean(in);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            public String getClassName() {
                return className;
            }

            public String getId() {
                return id;
            }

            public double getProb() {
                return prob;
            }

            public String getUrl() {
                return url;
            }

            public EntityBean getXentity() {
                return xentity;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProb(double prob) {
                this.prob = prob;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setXentity(EntityBean xentity) {
                this.xentity = xentity;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same five values in the same order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(url);
                dest.writeString(className);
                dest.writeDouble(prob);
                dest.writeParcelable(xentity, flags);
            }

            /**
             * Descriptive details for an item; property is parceled like the other fields, yet
             * this class gives it no getter or setter, so callers read it through the public
             * field.
             */
            public static class EntityBean implements Parcelable{
                public String name;
                public String alias;
                public int categoryId;
                public String category;
                public String categories;
                public String icon;
                public String introduce;
                public String introduceUrl;
                public String property;

                /**
                 * Nine values in fixed order, with categoryId as the only int at position three;
                 * any field added must be appended on both sides at the same position.
                 */
                public EntityBean(Parcel in) {
                    name = in.readString();
                    alias = in.readString();
                    categoryId = in.readInt();
                    category = in.readString();
                    categories = in.readString();
                    icon = in.readString();
                    introduce = in.readString();
                    introduceUrl = in.readString();
                    property = in.readString();
                }

                public static final Creator<EntityBean> CREATOR = new Creator<EntityBean>() {
                    @Override
                    public EntityBean createFromParcel(Parcel in) {
                        return new EntityBean(in);
                    }

                    @Override
                    public EntityBean[] newArray(int size) {
                        return new EntityBean[size];
                    }
                };

                public String getAlias() {
                    return alias;
                }

                public String getCategories() {
                    return categories;
                }

                public String getCategory() {
                    return category;
                }

                public int getCategoryId() {
                    return categoryId;
                }

                public String getIcon() {
                    return icon;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getIntroduceUrl() {
                    return introduceUrl;
                }

                public String getName() {
                    return name;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setCategories(String categories) {
                    this.categories = categories;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setCategoryId(int categoryId) {
                    this.categoryId = categoryId;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public void setIntroduceUrl(String introduceUrl) {
                    this.introduceUrl = introduceUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mirrors the constructor order exactly, ending with property.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                    dest.writeString(alias);
                    dest.writeInt(categoryId);
                    dest.writeString(category);
                    dest.writeString(categories);
                    dest.writeString(icon);
                    dest.writeString(introduce);
                    dest.writeString(introduceUrl);
                    dest.writeString(property);
                }
            }
        }
    }
}
