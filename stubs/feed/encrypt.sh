#!/usr/bin/env bash
# Encrypts one value the way the app's Opener (domain/util/Opener.kt) reads it: OpenSSL's salted
# AES-256-CBC with an MD5 key derivation and the app's package name as password, in base64.
# Usage: stubs/feed/encrypt.sh 'http://127.0.0.1:8910/media/1001/ep1-720.mp4'
printf '%s' "$1" | openssl enc -aes-256-cbc -md md5 -salt -pass pass:com.quavario.tokuplay -base64 -A
echo
