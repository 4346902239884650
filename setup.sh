#!/usr/bin/env bash
# Installs what the build and the app need on this machine (as root) and lays out the device's
# folders that the app reads: /system/fonts (DejaVu's TrueType files) and the app's data folder.
set -euo pipefail
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip fonts-dejavu-core
mkdir -p /system/fonts /data/data/com.welbetor.fontselector
cp /usr/share/fonts/truetype/dejavu/*.ttf /system/fonts/
