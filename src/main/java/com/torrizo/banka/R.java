package com.torrizo.banka;

public final class R {
}
