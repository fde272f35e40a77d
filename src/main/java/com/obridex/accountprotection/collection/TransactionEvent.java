/*
 * Builds the JSON payload of an action event. The action type and the reference, correlation and
 * claimed user ids from the options become top-level snake_case keys. When transaction data is
 * given, a nested "transactionData" object is added. TransactionDetails, Payee and Payer are
 * further builders nested inside one another, so the payload forms a tree that mirrors
 * TransactionData with its payee and payer.
 */
package com.obridex.accountprotection.collection;

import com.obridex.accountprotection.api.ActionEventOptions;
import com.obridex.accountprotection.api.TransactionData;
import com.obridex.accountprotection.collection.base.BaseCollector;

/**
 * Action event payload: the action type, the event options and the optional transaction data.
 */
public class TransactionEvent extends BaseCollector.JsonBuilder2 {
    public TransactionEvent(String actionType, ActionEventOptions options, TransactionData transactionData) {
        putIfNotEmpty("action_type", actionType);

        // Without options, only the action type is written at the top level.
        if(options != null) {
            putIfNotEmpty("reference_user_id", options.getReferenceUserId());
            putIfNotEmpty("correlation_id", options.getCorrelationId());
            putIfNotEmpty("claimed_user_id", options.getClaimUserId());
        }

        // Payee and payer values are copied field by field into new builders rather than storing
        // the TransactionData objects themselves.
        if (transactionData != null) {
        put("transactionData", new TransactionDetails(
                transactionData.getAmount(),
                transactionData.getCurrency(),
                transactionData.getTransactionDate(),
                transactionData.getReason(),
                new Payee(
                        transactionData.getPayee().getName(),
                        transactionData.getPayee().getBankIdentifier(),
                        transactionData.getPayee().getBranchIdentifier(),
                        transactionData.getPayee().getAccountNumber()
                ),
                new Payer(
                        transactionData.getPayer().getName(),
                        transactionData.getPayer().getBranchIdentifier(),
                        transactionData.getPayer().getAccountNumber()
                )
        ));}
    }

    /**
     * String fields go through putIfNotEmpty, while amount, date, payee and payer are always
     * written with put.
     */
    public static class TransactionDetails extends BaseCollector.JsonBuilder2 {
        public TransactionDetails(Double amount, String currency, Long transactionDate, String reason, Payee payee, Payer payer) {
            put("amount", amount);
            putIfNotEmpty("currency", currency);
            putIfNotEmpty("reason", reason);
            put("transactionDate", transactionDate);
            put("payee", payee);
            put("payer", payer);
        }
    }

    public static class Payee extends BaseCollector.JsonBuilder2 {
        public Payee(String name, String bankIdentifier, String branchIdentifier, String accountNumber) {
            putIfNotEmpty("name", name);
            putIfNotEmpty("bankIdentifier", bankIdentifier);
            putIfNotEmpty("branchIdentifier", branchIdentifier);
            putIfNotEmpty("accountNumber", accountNumber);
        }
    }

    /**
     * Unlike Payee, the payer carries no bank identifier, only name, branch identifier and account
     * number.
     */
    public static class Payer extends BaseCollector.JsonBuilder2 {

        public Payer(String name, String branchIdentifier, String accountNumber) {
            putIfNotEmpty("name", name);
            putIfNotEmpty("branchIdentifier", branchIdentifier);
            putIfNotEmpty("accountNumber", accountNumber);
        }
    }

}
