/*
 * Gson model of a shipment tracking response. An outer result holds the error code and reason, and
 * its nested result holds the carrier details, the list of time-and-remark entries that
 * ExpressAdapter shows, an update time and a numeric state.
 */
package com.nortafen.user.order.orderDetail.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Express {
    @Expose
    public Result result;
    public class Result{
        @Expose
        public int error_code;
        @Expose
        public String reason;
        @Expose
        public ResultInfo result;
        public class ResultInfo{
            @Expose
            public ResultInfomation information;
            /**
             * Each entry becomes one ExpressAdapter row in list order, and the first entry is
             * drawn highlighted.
             */
            @Expose
            public List<ResultData> data;
            @Expose
            public String uptime;
            @Expose
            public int state;
            public class ResultInfomation{
                @Expose
                public String no;
                @Expose
                public String sName;
                @Expose
                public String expName;
                @Expose
                public String img;
                @Expose
                public String tel;
                @Expose
                public String url;
            }
            public class ResultData{
                @Expose
                public String time;
                @Expose
                public String remark;

            }
        }
    }
}
