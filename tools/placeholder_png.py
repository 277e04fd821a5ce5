#!/usr/bin/env python3
"""Writes a plain placeholder PNG: one solid colour, for art that the first commit lacks.
usage: placeholder_png.py OUT.png RRGGBB [SIZE]"""
import struct, sys, zlib


def png(path, rgb, size=48):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    row = b'\x00' + bytes((r, g, b)) * size
    raw = row * size

    def chunk(kind, data):
        c = struct.pack('>I', len(data)) + kind + data
        return c + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


if __name__ == '__main__':
    png(sys.argv[1], sys.argv[2], int(sys.argv[3]) if len(sys.argv) > 3 else 48)
