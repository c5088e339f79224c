/*
 * Serializable description of one recognised item: its id, image url and className, plus a nested
 * EntityBean of descriptive text such as name, categories and introduce. It carries no
 * probability. It travels between screens as a Serializable Intent extra; FlowerDetailActivity
 * stores and reads it under the key itemsBean. Standard Java serialization writes every field, so
 * the nested EntityBean must also be Serializable.
 */
package com.rallarel.aidiscern.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing fields
 * changes the value and breaks reading previously serialized data.
 */
public class FlowerDetailBean implements Serializable {

    public String id;
    public String url;
    public String className;
    /**
     * Serialized along with the outer object whenever it is non-null.
     */
    public EntityBean entity;

    public String getClassName() {
        return className;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Implements Serializable because serializing the outer bean with a non-null entity would
     * otherwise throw NotSerializableException.
     */
    public static class EntityBean implements Serializable {
        public String name;
        public String alias;
        /**
         * Primitive, so it defaults to 0 when no value is set.
         */
        public int categoryId;
        public String category;
        public String categories;
        public String icon;
        public String introduce;
        public String introduceUrl;
        public String property;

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

        public String getProperty() {
            return property;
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

        public void setProperty(String property) {
            this.property = property;
        }
    }
}
