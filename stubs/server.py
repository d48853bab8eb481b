#!/usr/bin/env python3
"""Stand-in for the platform's server, which cannot be had here: answers the app's calls from
platform.json, keyed by subsite code. Usage: python3 stubs/server.py [port] (default 8000).
  GET  mobile.do?act=appVersion&subsiteCode=C -> {"versionName", "description", "downloadUrl"}
  GET  mobile.do?act=shake&subsiteCode=C      -> {"message"}: one of the subsite's messages at random
  POST mobile.do?act=agentJoin, form subsiteCode, name, phone, content -> {"success", "message"}:
       records (prints) the application; refuses one without name or phone.
An unknown subsite or call gets 404."""
import json
import os
import random
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "platform.json"), encoding="utf-8") as f:
    DATA = json.load(f)
APPLICATIONS = []


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self, form=""):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query + "&" + form).items()}
        site, act = DATA.get(query.get("subsiteCode")), query.get("act")
        if url.path != "/mobile.do" or site is None:
            self.answer(404, {"message": "unknown subsite"})
        elif act == "appVersion":
            self.answer(200, {k: site[k] for k in ("versionName", "description", "downloadUrl")})
        elif act == "shake":
            self.answer(200, {"message": random.choice(site["messages"])})
        elif act == "agentJoin" and not (query.get("name") and query.get("phone")):
            self.answer(200, {"success": False, "message": "请填写姓名和电话"})
        elif act == "agentJoin":
            APPLICATIONS.append({k: query.get(k, "") for k in ("subsiteCode", "name", "phone", "content")})
            print("agent application:", json.dumps(APPLICATIONS[-1], ensure_ascii=False), flush=True)
            self.answer(200, {"success": True, "message": "提交成功，我们会尽快与您联系"})
        else:
            self.answer(404, {"message": "unknown call"})

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Handler).serve_forever()
