/*
 * Wraps a user action as an "action" event for the given session, with a TransactionEvent payload
 * built from the action type, the options and the transaction data.
 */
package com.obridex.accountprotection.collection;

import com.obridex.accountprotection.api.ActionEventOptions;
import com.obridex.accountprotection.api.TransactionData;
import com.obridex.accountprotection.collection.events.ActionEvents;

/**
 * Represents an action event with its optional options and transaction data.
 */
public class ActionEventRecord extends ActionEvents.ActionEvent {

    public ActionEventRecord(String actionType, Long sessionId, ActionEventOptions options, TransactionData transactionData) {
        super("action", sessionId, new TransactionEvent(actionType, options, transactionData));
    }
}
