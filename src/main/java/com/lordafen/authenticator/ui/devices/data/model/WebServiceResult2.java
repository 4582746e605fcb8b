/*
 * Wraps a single ResultParameters in the field d. That object carries a status code, a status and
 * three generic values p1 to p3, all kept as strings. The outer toString requires d to be set
 * because it calls d.toString().
 */
package com.lordafen.authenticator.ui.devices.data.model;

public class WebServiceResult2{

    private ResultParameters d;

    public ResultParameters getD() {
        return d;
    }

    public void setD(ResultParameters d) {
        this.d = d;
    }

    @Override
    public String toString() {
        return "WebServiceResult{" +
                "d=" + d.toString() +
                '}';
    }

    /**
     * A plain holder with no validation or conversion, so the values stay exactly as the setters
     * received them.
     */
    public static class ResultParameters{

        private String statuscode;
        private String status;
        private String p1;
        private String p2;
        private String p3;

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }

        public String getP3() {
            return p3;
        }

        public String getStatus() {
            return status;
        }

        public String getStatuscode() {
            return statuscode;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public void setP2(String p2) {
            this.p2 = p2;
        }

        public void setP3(String p3) {
            this.p3 = p3;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
        }

        @Override
        public String toString() {
            // A field that is null prints as the text null, because it is joined by string
            // concatenation.
            return "ResultParameters{" +
                    "statuscode='" + statuscode + '\'' +
                    ", status='" + status + '\'' +
                    ", p1='" + p1 + '\'' +
                    ", p2='" + p2 + '\'' +
                    ", p3='" + p3 + '\'' +
                    '}';
        }
    }

}
