package com.torrizo.safebox.data.model.service;

// The same group as bank.BankServiceGroup, under the name the service page builds it with
public class BankServiceGroup extends com.torrizo.safebox.data.model.bank.BankServiceGroup {
}
