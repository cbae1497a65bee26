/*
 * Holds a fixed code of 1 and the message "success", plus a list of private data entries with
 * preset field values. toString nests each entry's toString through the list's own toString, and
 * prints list=null while the list is unset.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

public class Body {
    private int code = 1;
    private String message = "success";
    List<data> list;

    @Override
    public String toString() {
        return "Body{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", list=" + list +
                '}';
    }

    private class data {
        private String recordld = "e079a46046724bbba6f45307d5de4663";
        private int freeAmount = 15;
        int payAmount = 0;

        @Override
        public String toString() {
            return "data{" +
                    "recordld='" + recordld + '\'' +
                    ", freeAmount=" + freeAmount +
                    ", payAmount=" + payAmount +
                    '}';
        }
    }
}
