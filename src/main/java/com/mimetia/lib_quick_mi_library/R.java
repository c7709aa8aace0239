package com.mimetia.lib_quick_mi_library;

public final class R {

	private R() {
	}
}
