package com.zendelia.funlife.utils

/** The server answered, but with a failure code; message is its text. */
class ServerResponseException(message: String) : RuntimeException(message)
