/*
 * Mutable bean for a web-service reply whose whole payload sits in one nested ResultParameters
 * field, d. That nested object carries a status code, a status text and three generic values, p1
 * to p3, all as strings and all settable independently. Both toString methods render every field
 * for logging.
 */
package com.lordafen.authenticator.ui.auth.data.model;

public class WebServiceResult {
    private ResultParameters d;

    public static class ResultParameters {

        private String p1;
        private String p2;
        private String p3;
        private String status;
        private String statuscode;

        /**
         * Unset fields print inside the quotes as null, e.g. statuscode='null'.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ResultParameters{");
            sb.append("statuscode='").append(statuscode).append('\'');
            sb.append(", status='").append(status).append('\'');
            sb.append(", p1='").append(p1).append('\'');
            sb.append(", p2='").append(p2).append('\'');
            sb.append(", p3='").append(p3).append('\'');
            sb.append('}');
            return sb.toString();
        }

        public String getStatuscode() {
            return statuscode;
        }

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

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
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
    }

    public ResultParameters getD() {
        return d;
    }

    public void setD(ResultParameters result) {
        this.d = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("WebServiceResult{");
        // Requires d to be set; when d is null, this call throws NullPointerException.
        sb.append("d=").append(d.toString());
        sb.append('}');
        return sb.toString();
    }
}
