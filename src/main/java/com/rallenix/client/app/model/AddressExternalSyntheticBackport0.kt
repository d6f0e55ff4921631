package com.rallenix.client.app.model
