/*
 * Customer record that only CustomerBuilder can create, and only when all five fields are
 * non-blank. The constructor and setters are private, so after build nothing outside this class
 * can change a Customer. Every instance therefore carries five non-blank values when it reaches
 * PaymentTask. The class is Serializable so it can ride in an Intent.
 */
package com.fenrenia.payment.model;

import java.io.Serializable;
import java.util.MissingFormatArgumentException;

public class Customer implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private String customerId;
    private String phone;


    private Customer() {
    }

    private void setCustomerId(String customerId) {
        this.customerId = customerId;
    }


    private void setEmail(String email) {
        this.email = email;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private void setLastName(String lastName) {
        this.lastName = lastName;
    }


    private void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }


    public String getPhone() {
        return phone;
    }


    public static class CustomerBuilder {
        private String firstName;
        private String lastName;
        private String email;
        private String customerId;
        private String phone;


        /**
         * Null, empty and whitespace-only strings count as blank. For example " " trims to length
         * 0 and fails, while " a " passes. Values that pass are stored untrimmed, surrounding
         * spaces included.
         */
        private boolean isBlank(String string) {
            return string == null || string.trim().length() <= 0;
        }

        public CustomerBuilder customerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        /**
         * Checks the fields in a fixed order and throws on the first blank one. If both firstName
         * and email are missing, the message names only firstName. MissingFormatArgumentException
         * is unchecked, so callers are not forced to catch it. The builder keeps its values, so
         * each build call makes a new, independent Customer.
         */
        public Customer build() {
            if (isBlank(firstName)) throw new MissingFormatArgumentException
                    ("Param 'firstName' is required");

            if (isBlank(lastName)) throw new MissingFormatArgumentException
                    ("Param 'lastName' is required");

            if (isBlank(email)) throw new MissingFormatArgumentException
                    ("Param 'email' is required");

            if (isBlank(customerId)) throw new MissingFormatArgumentException
                    ("Param 'customerId' is required");


            if (isBlank(phone)) throw new MissingFormatArgumentException
                    ("Param 'phone' is required");

            // The setters run only after every check has passed, so no partly filled Customer is
            // ever returned.
            Customer customer = new Customer();
            customer.setEmail(email);
            customer.setFirstName(firstName);
            customer.setLastName(lastName);
            customer.setCustomerId(customerId);
            customer.setPhone(phone);
            return customer;
        }

        public CustomerBuilder email(String email) {
            this.email = email;
            return this;
        }

        public CustomerBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }


        public CustomerBuilder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public CustomerBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }
    }
}
