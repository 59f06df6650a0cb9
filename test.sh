#!/bin/bash
rm -rf 123456
pass=0 fail=0 u=localhost:8080/AddDocument.action
check() { if eval "$2"; then pass=$((pass+1)); else fail=$((fail+1)); echo "FAIL: $1"; fi; }
mvn -q -B package || exit 1
mvn jetty:run > target/jetty.log 2>&1 & pid=$!
for i in $(seq 300); do curl -s localhost:8080 >/dev/null && break; sleep 1; done
check "page has the form" "curl -s localhost:8080 | grep -q multipart"
curl -s -F document=@README.md $u > target/answer & a=$!
sleep 3
check "document stored" "cmp -s README.md 123456/*"
curl -s -F document=@pom.xml $u > /dev/null & b=$!
wait $a
check "overlapping document kept" "cmp -s pom.xml 123456/*"
wait $b
check "answer, folder removed" "grep -q 'it is added!' target/answer && [ ! -e 123456 ]"
check "GET answers at once, stores nothing" "curl -s -m 3 $u | grep -q multipart && [ ! -e 123456 ]"
kill $pid; wait $pid
echo -e "\n$pass passed, $fail failed"
[ $fail = 0 ]
