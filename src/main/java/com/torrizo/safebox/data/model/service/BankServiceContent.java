package com.torrizo.safebox.data.model.service;

// The same item as bank.BankServiceContent; BankServiceParser makes these so both names take them
public class BankServiceContent extends com.torrizo.safebox.data.model.bank.BankServiceContent {
}
