/*
 * Models a nested route result: Json holds one ResultBean, which holds a list of RoutesBean, each
 * with direction, distance, duration, mode, a list of Double values in polyline and a list of
 * StepsBean. Each StepsBean has text fields, a distance, a type and a list of Integer values in
 * polyline_idx. Every level exposes public fields plus getters and setters that only read or
 * assign, so reaching a step means walking getResult, getRoutes and getSteps, any of which returns
 * null if never set.
 */
package com.dallevan.bean;

import java.util.List;

public class Json {
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        public List<RoutesBean> routes;

        public List<RoutesBean> getRoutes() {
            return routes;
        }

        public void setRoutes(List<RoutesBean> routes) {
            this.routes = routes;
        }

        /**
         * Route distance and duration are ints defaulting to 0; nothing here sums step distances
         * or checks them against the route total.
         */
        public static class RoutesBean {
            public String direction;
            public int distance;
            public int duration;
            public String mode;
            /**
             * polyline is a List of Double, so its elements are boxed and may be null; unboxing a
             * null element to double throws NullPointerException.
             */
            public List<Double> polyline;
            public List<StepsBean> steps;

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public List<Double> getPolyline() {
                return polyline;
            }

            public void setPolyline(List<Double> polyline) {
                this.polyline = polyline;
            }

            public List<StepsBean> getSteps() {
                return steps;
            }

            public void setSteps(List<StepsBean> steps) {
                this.steps = steps;
            }

            /**
             * Field names with underscores keep them in their accessors, such as getAct_desc and
             * setRoad_name, so renaming a field means renaming its getter and setter by hand as
             * well.
             */
            public static class StepsBean {
                public String act_desc;
                public String dir_desc;
                public int distance;
                public String instruction;
                public String road_name;
                public int type;
                /**
                 * polyline_idx holds Integer values apart from the route's polyline; nothing in
                 * these classes relates its values to that list or checks them against its size.
                 */
                public List<Integer> polyline_idx;

                public String getAct_desc() {
                    return act_desc;
                }

                public void setAct_desc(String act_desc) {
                    this.act_desc = act_desc;
                }

                public String getDir_desc() {
                    return dir_desc;
                }

                public void setDir_desc(String dir_desc) {
                    this.dir_desc = dir_desc;
                }

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }

                public String getInstruction() {
                    return instruction;
                }

                public void setInstruction(String instruction) {
                    this.instruction = instruction;
                }

                public String getRoad_name() {
                    return road_name;
                }

                public void setRoad_name(String road_name) {
                    this.road_name = road_name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<Integer> getPolyline_idx() {
                    return polyline_idx;
                }

                public void setPolyline_idx(List<Integer> polyline_idx) {
                    this.polyline_idx = polyline_idx;
                }
            }
        }
    }
}
