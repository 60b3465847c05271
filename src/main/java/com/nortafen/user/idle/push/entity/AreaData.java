/*
 * Holds one area or department record that Gson reads from the area lookup response, and the
 * record can be serialized. Only fields marked @Expose take part when Gson is set to skip unmarked
 * fields. Every field is a string, even the open flag, status and sort order.
 */
package com.nortafen.user.idle.push.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AreaData  implements Serializable {
        @Expose
        public String id;
        /**
         * 父级id
         */
        @Expose
        public String parentId;
        /**
         * 部门名称
         */
        @Expose
        public String name;
        /**
         *        是否开放
         */
        @Expose
        public String isOpen;
        /**
         *        缩写
         */
        @Expose
        public String initials;
        /**
         *    部门
         */
        @Expose
        public String deptPath;

        @Expose
        public String sorting;
        @Expose
        public String status;

}
