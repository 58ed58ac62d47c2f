package com.torrizo.safebox;

public final class R {
}
