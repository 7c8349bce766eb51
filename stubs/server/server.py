#!/usr/bin/env python3
"""Stand-in server: stands in for the app's content backends (BFF, push categories, remote config,
navigation, and the routes other parts add) for runs and tests here. Python 3 standard library only.

Every answer is computed from the request and the data files in stubs/server/data/ (look-up by id,
filter by query, paging); what clients write (push subscriptions, push tokens) is kept in memory for the
server's lifetime, or in the --state file when one is given.

Usage: python3 stubs/server/server.py [--port N] [--state FILE]
  port: --port, else $STANDIN_PORT, else 8765; port 0 picks a free one. The first line on stdout is
  "listening on http://127.0.0.1:PORT/".

Adding routes: put a module in stubs/server/routes/ (one per part, e.g. routes/content.py) that defines
ROUTES = [(METHOD, PATTERN, handler), ...]. PATTERN is a path with {name} placeholders, e.g.
"/article/v1/{shortId}"; handler(req) returns (status, body) where body is a dict/list (sent as JSON),
str or bytes. req has .method, .path, .params (placeholders), .query (dict of first values),
.query_all (dict of lists), .json (parsed body or None), .body (bytes), .headers, and the helpers in
this module: data(name) reads data/NAME.json, state is the shared writable dict, page(items, req) pages a list.
"""
import argparse
import importlib.util
import json
import os
import re
import struct
import sys
import threading
import time
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
ROUTES = []
_lock = threading.Lock()
state = {}
_state_file = None


def data(name):
    """The data file data/NAME.json, parsed (read each time, so edits show at once)."""
    with open(os.path.join(DATA, name + ".json"), encoding="utf-8") as f:
        return json.load(f)


def save_state():
    if _state_file:
        with open(_state_file, "w", encoding="utf-8") as f:
            json.dump(state, f, indent=1, sort_keys=True)


def page(items, req, default_size=20):
    """Pages a list by the query's page (0-based) and pageSize/size/limit; returns the slice and paging info."""
    size = int(req.query.get("pageSize") or req.query.get("size") or req.query.get("limit") or default_size)
    number = int(req.query.get("page") or 0)
    start = number * size
    chunk = items[start:start + size]
    return {"items": chunk, "page": number, "pageSize": size, "total": len(items),
            "nextPage": number + 1 if start + size < len(items) else None}


def png(width, height, rgb=(200, 200, 200)):
    """A plain PNG of one colour (the stand-in for cover art and images)."""
    raw = b"".join(b"\x00" + bytes(rgb) * width for _ in range(height))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def route(method, pattern):
    def register(fn):
        ROUTES.append((method, pattern, fn))
        return fn
    return register


def _compile(pattern):
    rx = re.sub(r"\{(\w+)\}", r"(?P<\1>[^/]+)", pattern.rstrip("/") or "/")
    return re.compile("^" + rx + "/?$")


# Seconds each answer waits (see _send).
ANSWER_DELAY = 0.03


class Request:
    pass


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("STANDIN_LOG"):
            sys.stderr.write("standin: " + (fmt % args) + "\n")

    def _handle(self):
        parts = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        req = Request()
        req.method, req.path, req.headers, req.body = self.command, parts.path, self.headers, body
        req.query_all = parse_qs(parts.query)
        req.query = {k: v[0] for k, v in req.query_all.items()}
        try:
            req.json = json.loads(body) if body else None
        except ValueError:
            req.json = None
        for method, rx, fn in COMPILED:
            if method != self.command:
                continue
            m = rx.match(parts.path)
            if m:
                req.params = m.groupdict()
                with _lock:
                    status, out = fn(req)
                return self._send(status, out)
        return self._send(404, {"error": "no route", "method": self.command, "path": parts.path})

    def _send(self, status, out):
        # Answers leave after a short pause, as over a network: the app's Retrofit services declared
        # `suspend fun ...: Result<T>` (network ResultAdapterFactory) get a boxed Result back when the answer
        # comes before the call has suspended, which Kotlin then reads as an unboxed one (ClassCastException).
        time.sleep(ANSWER_DELAY)
        if out is None:
            payload, ctype = b"", "application/json"
        elif isinstance(out, bytes):
            payload, ctype = out, "application/octet-stream"
        elif isinstance(out, str):
            payload, ctype = out.encode("utf-8"), "text/html; charset=utf-8"
        else:
            payload, ctype = json.dumps(out).encode("utf-8"), "application/json"
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = _handle


def load_route_modules():
    sys.modules.setdefault("standin", sys.modules[__name__])
    folder = os.path.join(HERE, "routes")
    for name in sorted(os.listdir(folder)):
        if name.endswith(".py") and not name.startswith("_"):
            spec = importlib.util.spec_from_file_location("standin_routes_" + name[:-3], os.path.join(folder, name))
            mod = importlib.util.module_from_spec(spec)
            spec.loader.exec_module(mod)
            ROUTES.extend(getattr(mod, "ROUTES", []))


COMPILED = []


def main():
    global _state_file
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=int(os.environ.get("STANDIN_PORT", "8765")))
    ap.add_argument("--state")
    args = ap.parse_args()
    _state_file = args.state
    if _state_file and os.path.exists(_state_file):
        with open(_state_file, encoding="utf-8") as f:
            state.update(json.load(f))
    load_route_modules()
    COMPILED.extend((m, _compile(p), fn) for m, p, fn in ROUTES)
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d/" % httpd.server_address[1], flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    sys.modules["standin"] = sys.modules[__name__]
    main()
