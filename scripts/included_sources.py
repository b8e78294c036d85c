#!/usr/bin/env python3
"""Mirrors src/main/java into target/included-sources (as symbolic links), leaving out the
paths that excluded-sources.txt lists: a path a line, a file or a folder, # starts a comment.
Kotlin and Java compile from the mirror, so a file that doesn't build yet stays out until it does.

Usage: included_sources.py <project dir> <target dir>
"""
import os
import shutil
import sys

PROJECT, TARGET = sys.argv[1:3]
SOURCES = os.path.join(PROJECT, 'src', 'main', 'java')
MIRROR = os.path.join(TARGET, 'included-sources')


def excluded():
    paths = set()
    with open(os.path.join(PROJECT, 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip().rstrip('/')
            if line:
                paths.add(os.path.normpath(line))
    return paths


def is_excluded(rel, paths):
    parts = rel.split(os.sep)
    return any(os.path.join(*parts[:i]) in paths for i in range(1, len(parts) + 1))


def main():
    paths = excluded()
    shutil.rmtree(MIRROR, ignore_errors=True)
    kept = 0
    for root, _, files in os.walk(SOURCES):
        for name in files:
            src = os.path.join(root, name)
            rel = os.path.relpath(src, PROJECT)
            if is_excluded(rel, paths):
                continue
            dst = os.path.join(MIRROR, os.path.relpath(src, SOURCES))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
            kept += 1
    print('included sources: %d' % kept)


if __name__ == '__main__':
    main()
