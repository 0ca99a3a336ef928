// Local stand-in for the AWS services the app uses, for development and tests only.
// One Node process: HTTPS on 127.0.0.1:4567 serving DynamoDB (dynalite, in memory) and a plain
// Cognito Identity stand-in (GetId, GetCredentialsForIdentity), plus an MQTT broker (aedes) on
// 127.0.0.1:1883. At start it creates the tables of src/main/dynamodb/tables.json and loads
// stubs/seed.json. The app reaches it only through JVM settings (stubs/regions.xml and the trust
// store stubs/run/truststore.p12); no real AWS service is involved.
import fs from 'node:fs'
import path from 'node:path'
import https from 'node:https'
import net from 'node:net'
import { execFileSync } from 'node:child_process'
import { fileURLToPath, pathToFileURL } from 'node:url'
import dynalite from 'dynalite'
import { Aedes } from 'aedes'

const STUBS = path.dirname(fileURLToPath(import.meta.url))
const ROOT = path.dirname(STUBS)
const RUN = path.join(STUBS, 'run')
const HOST = '127.0.0.1'
const HTTPS_PORT = 4567
const MQTT_PORT = 1883

// --- TLS material: self-signed certificate for localhost and a PKCS12 trust store for the JVM
fs.mkdirSync(RUN, { recursive: true })
const keyFile = path.join(RUN, 'key.pem')
const certFile = path.join(RUN, 'cert.pem')
const trustFile = path.join(RUN, 'truststore.p12')
if (!fs.existsSync(keyFile) || !fs.existsSync(certFile)) {
  execFileSync('openssl', ['req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '3650',
    '-keyout', keyFile, '-out', certFile, '-subj', '/CN=localhost',
    '-addext', 'subjectAltName=DNS:localhost,IP:127.0.0.1'], { stdio: 'ignore' })
  fs.rmSync(trustFile, { force: true })
}
if (!fs.existsSync(trustFile)) {
  execFileSync('keytool', ['-importcert', '-noprompt', '-storetype', 'PKCS12', '-alias', 'localhost',
    '-file', certFile, '-keystore', trustFile, '-storepass', 'localonly'], { stdio: 'ignore' })
}
const key = fs.readFileSync(keyFile)
const cert = fs.readFileSync(certFile)

// --- Cognito Identity stand-in: enough for CognitoCachingCredentialsProvider
const IDENTITY_ID = 'us-west-2:local-identity'
function cognito (req, res) {
  let body = ''
  req.on('data', (d) => { body += d })
  req.on('end', () => {
    const op = req.headers['x-amz-target'].split('.')[1]
    let status = 200, out
    if (op === 'GetId') {
      out = { IdentityId: IDENTITY_ID }
    } else if (op === 'GetCredentialsForIdentity') {
      out = {
        IdentityId: IDENTITY_ID,
        Credentials: {
          AccessKeyId: 'LOCALACCESSKEY',
          SecretKey: 'localSecretKey',
          SessionToken: 'localSessionToken',
          Expiration: Math.floor(Date.now() / 1000) + 3600,
        },
      }
    } else {
      status = 400
      out = { __type: 'UnknownOperationException', message: 'Not supported by the local stand-in: ' + op }
    }
    const text = JSON.stringify(out)
    res.writeHead(status, { 'Content-Type': 'application/x-amz-json-1.1', 'Content-Length': Buffer.byteLength(text) })
    res.end(text)
  })
}

// --- DynamoDB: dynalite's request handler, in memory, not listening on its own
const db = dynalite({ createTableMs: 0, deleteTableMs: 0, updateTableMs: 0 })
const server = https.createServer({ key, cert }, (req, res) => {
  const target = req.headers['x-amz-target'] || ''
  if (target.startsWith('AWSCognitoIdentityService.')) cognito(req, res)
  else db.emit('request', req, res)
})

// --- MQTT broker
export const broker = await Aedes.createBroker()
const mqttServer = net.createServer(broker.handle)

const listen = (srv, port) => new Promise((resolve, reject) => {
  srv.once('error', reject)
  srv.listen(port, HOST, resolve)
})
await listen(server, HTTPS_PORT)
await listen(mqttServer, MQTT_PORT)

// DynamoDB JSON call to ourselves (dynalite only checks that a signature is present)
export function dynamo (op, payload) {
  const body = JSON.stringify(payload)
  return new Promise((resolve, reject) => {
    const req = https.request({
      host: HOST, port: HTTPS_PORT, method: 'POST', path: '/', ca: cert, servername: 'localhost',
      headers: {
        'Content-Type': 'application/x-amz-json-1.0',
        'X-Amz-Target': 'DynamoDB_20120810.' + op,
        'X-Amz-Date': new Date().toISOString().replace(/[-:]|\.\d+/g, ''),
        Authorization: 'AWS4-HMAC-SHA256 Credential=x/20200101/us-west-2/dynamodb/aws4_request, SignedHeaders=host, Signature=x',
        'Content-Length': Buffer.byteLength(body),
      },
    }, (res) => {
      let text = ''
      res.on('data', (d) => { text += d })
      res.on('end', () => {
        const data = text ? JSON.parse(text) : {}
        if (res.statusCode !== 200) reject(new Error(op + ' failed: ' + text))
        else resolve(data)
      })
    })
    req.on('error', reject)
    req.end(body)
  })
}

// Plain seed values to DynamoDB attribute values
const toAttr = (v) => (typeof v === 'number' ? { N: String(v) } : { S: String(v) })
const toItem = (obj) => Object.fromEntries(Object.entries(obj).map(([k, v]) => [k, toAttr(v)]))

const tables = JSON.parse(fs.readFileSync(path.join(ROOT, 'src/main/dynamodb/tables.json'), 'utf8'))
for (const table of tables) {
  await dynamo('CreateTable', table)
  while ((await dynamo('DescribeTable', { TableName: table.TableName })).Table.TableStatus !== 'ACTIVE') {
    await new Promise((r) => setTimeout(r, 10))
  }
}
const seed = JSON.parse(fs.readFileSync(path.join(STUBS, 'seed.json'), 'utf8'))
for (const [tableName, items] of Object.entries(seed)) {
  if (tableName.startsWith('_')) continue
  for (const item of items) await dynamo('PutItem', { TableName: tableName, Item: toItem(item) })
}

// Hook for a fire-panel stand-in, added separately: stubs/panel.mjs, default export (broker, { dynamo })
const panelFile = path.join(STUBS, 'panel.mjs')
if (fs.existsSync(panelFile)) {
  const panel = await import(pathToFileURL(panelFile).href)
  await panel.default(broker, { dynamo })
}

function stop () {
  server.closeAllConnections()
  server.close()
  mqttServer.close()
  broker.close(() => process.exit(0))
  setTimeout(() => process.exit(0), 2000).unref()
}
process.on('SIGTERM', stop)
process.on('SIGINT', stop)

console.log('ready')
